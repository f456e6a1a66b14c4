/*
 * Provider that builds one of two repositories, chosen by the constructor used. The
 * (DependencyProvider, ContextHolder) order sets providerId 0, and get then builds a
 * ConfigRepository. The (ContextHolder, DependencyProvider) order sets 1, and get builds a
 * SessionRepository. Each get call creates a new instance, calling sourceProvider.get() and
 * casting holder.context to TaskContext.
 */
package com.selneza.calender;

public final class SwitchingProvider implements Provider {
    public final int providerId;
    public final ContextHolder holder;
    public final DependencyProvider sourceProvider;

    public SwitchingProvider(DependencyProvider sourceProvider, ContextHolder holder) {
        // Only the argument order tells the two constructors apart; swapping the arguments selects
        // the other product.
        this.providerId = 0;
        this.sourceProvider = sourceProvider;
        this.holder = holder;
    }

    public SwitchingProvider(ContextHolder holder, DependencyProvider sourceProvider) {
        this.providerId = 1;
        this.holder = holder;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                // The source must yield a ConfigDependency and the context must be a TaskContext,
                // or get throws ClassCastException.
                return new ConfigRepository((ConfigDependency) this.sourceProvider.get(), (TaskContext) this.holder.context);
            default:
                return new SessionRepository((TaskContext) this.holder.context, (SessionDataFlow) this.sourceProvider.get());
        }
    }

    /** Holds the context the products run in. */
    public static final class ContextHolder {
        public final Object context;

        public ContextHolder(Object context) {
            this.context = context;
        }
    }

    public interface DependencyProvider extends Provider {}

    public interface ConfigDependency {}

    /** Settings read through its dependency, in its context. */
    public static final class ConfigRepository {
        public final ConfigDependency dependency;
        public final TaskContext context;

        public ConfigRepository(ConfigDependency dependency, TaskContext context) {
            this.dependency = dependency;
            this.context = context;
        }
    }

    /** Session data of a flow, in its context. */
    public static final class SessionRepository {
        public final TaskContext context;
        public final SessionDataFlow sessionDataFlow;

        public SessionRepository(TaskContext context, SessionDataFlow sessionDataFlow) {
            this.context = context;
            this.sessionDataFlow = sessionDataFlow;
        }
    }
}

package com.selneza.calender;

/**
 * The first constructor pairs an owner with a fresh ChannelState and id 0. The second stores an id
 * and two strings. The first and second fields hold whichever values were given.
 */
public abstract class ChannelHandler {
    public int id;
    public final Object first;
    public final Object second;

    public ChannelHandler(ChannelOwner channelOwner) {
        this.id = 0;
        this.first = channelOwner;
        this.second = new ChannelState();
    }

    public ChannelHandler(int i, String str, String str2) {
        this.id = i;
        this.first = str;
        this.second = str2;
    }

    public abstract ChannelSession createSession(ChannelContext context);

    public abstract void onAttach(ChannelContext context);

    public abstract void onDetach(ChannelContext context);

    public abstract void onPause(ChannelContext context);

    public abstract void onResume(ChannelContext context);

    public abstract void onStart(ChannelContext context);

    public abstract void onStop(ChannelContext context);

    /** Owner of the channel a handler serves. */
    public interface ChannelOwner {
    }

    /** Per-channel state of a handler made for an owner. */
    public static class ChannelState {
    }

    /** A session that a handler creates for a channel. */
    public interface ChannelSession {
    }

    /** The channel a handler is attached to. */
    public interface ChannelContext {
    }
}

/*
 * A final IOException subtype adding no fields, constructors or methods.
 */
package com.selneza.calender;

import java.io.IOException;

public final class ChannelIOException extends IOException {
}

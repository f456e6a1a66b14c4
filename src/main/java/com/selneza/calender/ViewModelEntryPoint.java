/*
 * Marker interface; ViewModelCleaner casts its DataSink to it in onCleared.
 */
package com.selneza.calender;

public interface ViewModelEntryPoint {
}

/*
 * Empty class with no fields; an instance carries no data beyond its type.
 */
package com.selneza.calender.model;

public final class RefreshModel {

}

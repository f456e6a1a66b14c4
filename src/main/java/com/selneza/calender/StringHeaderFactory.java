/*
 * Wraps one string with value equality: two instances are equal and hash alike exactly when their
 * strings are equal.
 */
package com.selneza.calender;

public final class StringHeaderFactory {
    public final String value;

    public StringHeaderFactory(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StringHeaderFactory) {
            StringHeaderFactory other = (StringHeaderFactory) obj;
            // value is dereferenced here and in hashCode, so an instance holding null throws
            // NullPointerException from both.
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
    }
}

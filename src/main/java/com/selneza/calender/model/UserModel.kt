/*
 * Describes a user entry with its email, event type, background color and selection flag, and is
 * Serializable.
 */
package com.selneza.calender.model

import java.io.Serializable

data class UserModel(
    var userEmail: String = "",
    var eventType: String = "",
    var bgColor: Int = 0,
    var isUserSelect: Boolean = true
) : Serializable {
    /**
     * Returns true only when the argument equals userEmail; a null argument gives false because
     * userEmail is non-null.
     */
    fun compareTo(string: String?): Boolean {
        try {
            return string == userEmail
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun toString(): String {
        return "UserModel(userEmail='$userEmail', eventType='$eventType', isUserSelect=$isUserSelect, bgColor=$bgColor})"
    }
}

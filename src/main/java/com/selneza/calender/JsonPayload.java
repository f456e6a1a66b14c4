/*
 * A JSONObject subtype that declares no members of its own.
 */
package com.selneza.calender;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {
}

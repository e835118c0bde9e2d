// Stand-in for the Facebook SDK's GraphObject: the JSON view of a Graph API answer.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {
    JSONObject getInnerJSONObject();
}

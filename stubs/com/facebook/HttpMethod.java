// Stand-in for the Facebook SDK's HttpMethod: the verbs a Graph request is built with.
package com.facebook;

public enum HttpMethod {
    GET,
    POST
}

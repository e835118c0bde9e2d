/*
 * Empty public class with no fields or methods.
 */
package com.dalbefen.social;

public class SocialBase {
}

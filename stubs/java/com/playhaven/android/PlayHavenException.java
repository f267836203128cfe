/*
 * Stand-in for PlayHaven's PlayHavenException (the ad service is not rebuilt).
 */
package com.playhaven.android;

public class PlayHavenException extends Exception {

	private static final long serialVersionUID = 1L;
}

/*
 * The kinds of failure that ErrorMsg reports; each name appears as the errortype value.
 */
package com.milevo.kakao2plugin;

public enum ErrorType {
	FAILURE,
	SESSION_CLOSED,
	NOT_SIGNEDUP,
	NOT_EXIST_FRIEND
}

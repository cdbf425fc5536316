/*
 * Exception that optionally wraps an underlying cause.
 */
package com.esprit.espritapp.data.exception

class NetworkException(throwable: Throwable? = null) : Exception(throwable)

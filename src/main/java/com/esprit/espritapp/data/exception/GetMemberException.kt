/*
 * Throwable carrying only an error identifier, with no message.
 */
package com.esprit.espritapp.data.exception

class GetMemberException(val errorId: String) : Throwable()

/*
 * Carries a failure message with an integer status code and an optional title. The one-argument
 * constructor sets the status to 404, the others take it from the caller, and the title stays null
 * unless given.
 */
package com.calvodex.oputils.android.utilities;

public class ResponseFailureException extends Exception{

	private static final long serialVersionUID = 1L;

	/**
	 * Public and mutable, so callers can change it directly as well as through setStatusCode.
	 */
	public int statusCode;
	
	/**
	 * Codes 101 and 102 sit beside the default 404, and all of them are kept in the same
	 * statusCode field.
	 */
	public static final int SERVER__CONNECTION_ERROR = 101;
	
	public static final int RESPONSE_FAILURE = 102;
	
	private String msgTitle = null;

	public ResponseFailureException(String msg){
		super(msg);
		this.statusCode = 404;
	}
	
	public ResponseFailureException(String msg,int error){
		super(msg);
		this.statusCode = error;
	}
	
	public ResponseFailureException(String title,String msg,int error){
		super(msg);
		this.statusCode = error;
		this.msgTitle = title;
	}
	
	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getTitle() {
		return msgTitle;
	} 
	
	public void setTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	} 
	
}

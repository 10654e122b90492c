/*
 * Builds a shared, lazily created record of the server host and port, read from the MKSSI_HOST and
 * MKSSI_PORT environment variables, with the protocol fixed to HTTPS.
 */
package com.talrolio.common;

import com.mks.api.response.APIException;

import java.util.Map;

public class ServerDetails {

	
	private final String host;
	private final int port;

	private final Protocol protocol;
	
	public enum Protocol{
		HTTP("http"),
		HTTPS("https");
		
		private String value= null;
		
		private Protocol(String value){
			this.value= value;
		}
		
		@Override
		public String toString(){
			return value;
		}
	}
	private static ServerDetails currentInstance = null;

	public static ServerDetails getCurrentInstance() throws APIException{

		if(currentInstance == null){
			currentInstance = new ServerDetails();
		}
		return currentInstance;
	}
	
	public ServerDetails() throws APIException{

			Map<String, String> env = System.getenv();
			String actual_portString = env.get("MKSSI_PORT");
			host = env.get("MKSSI_HOST");
			protocol= Protocol.HTTPS;
			// An unset MKSSI_PORT gives port 0; a non-numeric value makes parseInt throw
			// NumberFormatException.
			port = actual_portString == null ? 0 : Integer.parseInt(actual_portString);


		}
	
	public String getHost() {
		return host;
	}
	
	public int getPort() {
		return port;
	}
	
	public String getProtocol() {
		return protocol.toString();
	}
	@Override
	public String toString() {
		// For example, host "h" and an unset port give "h:0".
		return host+":"+port;
	}
	
}

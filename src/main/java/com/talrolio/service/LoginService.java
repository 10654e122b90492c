package com.talrolio.service;

import com.talrolio.common.CommonUtil;
import com.mks.api.response.APIException;

/**
 * Checks the sign-in against the ALM server.
 */
public class LoginService {

	/**
	 * True when the server accepts the current connection's credentials.
	 */
	public boolean getCredentials() throws APIException {
		// The result is passed straight on, and APIException isn't caught here.
		return CommonUtil.validateuserData();
	}
}

/*
 * Checks inputs. validateId runs an im issues command for one id with the Project field on the
 * shared connection and returns the response, or null when an APIException occurs.
 * validateXmlFileExists accepts only an existing path that is not a directory and whose name ends
 * in .xml.
 */
package com.talrolio.connections;

import com.mks.api.Command;
import com.mks.api.Option;
import com.mks.api.response.APIException;
import com.mks.api.response.Response;

import java.io.File;

import org.apache.log4j.Logger;

public class ValidateInputs {

	Logger logger =  Logger.getLogger(ValidateInputs.class); 
	
	public static Response validateId(long id) {
		Response res = null;
		Command cmd = new Command("im", "issues");
		cmd.addOption(new Option("fields", "Project"));
		cmd.addSelection(Long.toString(id));

		try {
			res = Client_CLIConnection.getCurrentInstance().executeCommand(cmd);
		} catch (APIException ex) {
			System.out.println("Exception " + ex);
		}
		return res;
	}

	public static Boolean validateXmlFileExists(String xmlFileName){
		
		boolean ret = false;
		if(xmlFileName!=null) {			
				File nFile = new File(xmlFileName);
				Boolean exists = nFile.exists();
				// The extension check ignores case; for example, "Systems.XML" passes, while a
				// null name or a missing file returns false.
				if(exists && nFile.getName().toLowerCase().endsWith(".xml")){
					if(!nFile.isDirectory()){
					ret =true;					
					}				
				}
		}
		
		return ret;
	}	
	
	
}

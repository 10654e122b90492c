/*
 * Reads a test report XML file, passes the parsed entries through
 * TestSuiteService.getAllTestCases, and prints a passed or failed verdict for each returned case.
 * A case counts as passed only when its success value is exactly ok; any other value, including ok
 * in different letter case, gives failed.
 */
package com.talrolio.common;

import com.talrolio.core.XmlReadWrite;
import com.talrolio.service.TestSuiteService;
import com.mks.api.response.APIException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewMain {
    
    public static void main(String[] args) throws APIException {
             String reportPath = "C:/Users/user01/Documents/NetBeansProjects/Acme_Wizard/TESSY_OverviewReport.xml";
        List<XMLBean> tcList = XmlReadWrite.readXml(reportPath);
        List<Long> idL = new ArrayList<>();
        List<XMLBean> testCasesList = TestSuiteService.getAllTestCases(tcList);
         List<String> res = new ArrayList<>();
            
        for (XMLBean testCase : testCasesList) {
            String result = "failed";
            if((testCase.getSuccess()).equals("ok")) {
                result = "passed";
            }
            res.add(result);   
           // This print sits inside the loop, so the list is printed once per test case and grows
           // by one verdict each time.
           System.out.println("List ="+res);
            
        }
        System.out.println("List ="+res.size());
        Map<Long, String> map = new LinkedHashMap<Long,String>();
        for (int i=0; i<idL.size(); i++){
            map.put(idL.get(i), res.get(i));
        }
        for (long id:map.keySet()) {
            System.out.println("Id="+id+ " Verdict= "+map.get(id));
        }
        
    }    
}

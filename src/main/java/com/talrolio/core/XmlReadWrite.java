package com.talrolio.core;

import com.talrolio.common.XMLBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the unit-test overview report.
 */
public class XmlReadWrite {

    /**
     * Gives one bean per tessyobject element, in document order; a file that can't be read or
     * parsed is logged and gives an empty list.
     */
    public static List<XMLBean> readXml(String path) {
        List<XMLBean> beans = new ArrayList<>();
        try {
            // getElementsByTagName searches every descendant, so nested tessyobjects come out
            // flattened, each parent before its children.
            NodeList objects = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path))
                    .getElementsByTagName("tessyobject");
            for (int i = 0; i < objects.getLength(); i++) {
                Element object = (Element) objects.item(i);
                // A missing attribute reads as an empty string, never null.
                beans.add(new XMLBean(object.getAttribute("type"), object.getAttribute("name"), object.getAttribute("success")));
            }
        } catch (Exception ex) {
            // Parsing finishes before any bean is added, so a parse failure gives an empty list,
            // not a partial one.
            Logger.getLogger(XmlReadWrite.class.getName()).error("Unable to read report " + path, ex);
        }
        return beans;
    }
}

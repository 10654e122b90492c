package com.talrolio.common;

/**
 * One tessyobject of a unit-test overview report: project, folder, module or testobject.
 */
public class XMLBean {

    private final String type;
    private final String name;
    private final String success;

    public XMLBean(String type, String name, String success) {
        this.type = type;
        this.name = name;
        this.success = success;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * The verdict sent to the server: "passed" where the report says "ok", else "failed".
     */
    public String getResult() {
        // The match is case-sensitive, so "OK", an empty attribute or any other text all count as
        // failed.
        return "ok".equals(success) ? "passed" : "failed";
    }
}

package com.talrolio.common;

/**
 * Enum class to implement different mode is created.
 */
public enum Mode {
    /**
     * NONE stands for no mode being selected.
     */
    LAUNCH_BF_CLIENT, CREATE_PERSONAL_SANDBOX, CREATE_IN_WORKSPACE, CREATE_IN_DIR, NONE;
}

package com.talrolio.common;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * This class provides the resync batch file located in the user's home
 * directory, creating it if it does not exist.
 */
public class Configuration_ResyncFile {

    /**
     * A lazily created singleton; creation is not synchronized, so first use should happen on one
     * thread.
     */
    private static Configuration_ResyncFile configuration;

    private File batFile = null;

    /**
     * This method is returns the instance of Configuration_ResyncFile class.
     *
     * @return configuration instance.
     */
    public static Configuration_ResyncFile getInstance() throws IOException {
        if (configuration == null) {
            configuration = new Configuration_ResyncFile();
        }
        return configuration;
    }

    /**
     * This method is initialize the File object. Check that File object is if
     * not exists create that required directory structure
     */
    private Configuration_ResyncFile() throws IOException {
        //append the path and create .build_Forge_Client directory on home
        Map<String, String> env = System.getenv();
        String userDirectoryName = env.get(Constant.USER_HOME_DIRECTORY_ENVOIRNMENT_VARIABLE);
        // Resolves to $HOME/.build_Forge_Client/resyncc.bat.
        String batFilePath = userDirectoryName + File.separator + ".build_Forge_Client" + File.separator + "resyncc.bat";
        batFile = new File(batFilePath);
        if (!batFile.exists()) {
            File parentFile = batFile.getParentFile();
            if (!parentFile.exists()) {
                // mkdir creates only the last directory, so HOME itself must exist; its result is
                // not checked.
                parentFile.mkdir();
            }
            // An empty batch file is created so later writers always find it in place.
            batFile.createNewFile();
        }
    }

    public File getBatchFile() {
        return batFile;
    }
}

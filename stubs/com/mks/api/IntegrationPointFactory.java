/*
 * Stand-in for the ALM server's API entry point of the same name, which needs a live server that
 * can't be had here. It comes before the API's jar on the class path and answers only what the
 * wizard calls: its integration points open sessions whose command runners run every command
 * against StandInServer's one item store.
 */
package com.mks.api;

import com.mks.api.response.APIException;

import java.lang.reflect.Proxy;

public class IntegrationPointFactory {

    private static IntegrationPointFactory instance;

    /** Answers one call on a stand-in object by the method's name. */
    private interface Answer {
        Object answer(String method, Object[] args) throws APIException;
    }

    public static synchronized IntegrationPointFactory getInstance() {
        if (instance == null) {
            instance = new IntegrationPointFactory();
        }
        return instance;
    }

    public IntegrationPoint createIntegrationPoint(String host, int port, boolean secure, int apiMajor, int apiMinor) {
        return stand(IntegrationPoint.class, (method, args) -> {
            switch (method) {
                case "getHostname":
                    return host;
                case "getPort":
                    return port;
                case "createSession":
                    // A session opens without a check; each command checks the user and password.
                    return createSession((String) args[0], (String) args[1]);
                // Any other method throws here, unlike the API's integration point, which
                // implements its whole interface.
                default:
                    throw new UnsupportedOperationException(method);
            }
        });
    }

    private static Session createSession(String user, String password) {
        return stand(Session.class, (method, args) -> {
            switch (method) {
                case "createCmdRunner":
                    return stand(CmdRunner.class, (runnerMethod, runnerArgs) -> {
                        switch (runnerMethod) {
                            case "execute":
                                return StandInServer.get().execute(user, password, (Command) runnerArgs[0]);
                            default:
                                throw new UnsupportedOperationException(runnerMethod);
                        }
                    });
                case "release":
                    return null;
                default:
                    throw new UnsupportedOperationException(method);
            }
        });
    }

    private static <T> T stand(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answer.answer(method.getName(), args)));
    }
}

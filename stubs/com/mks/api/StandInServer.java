/*
 * Stand-in for the ALM server, which can't be had here: one in-memory item store for the whole
 * program, loaded at first use from integrity-stand-in.properties (user.<name>=<password> and
 * item.<id>.<Field>=<value>), and exactly the commands that the wizard sends, run against it.
 * Responses are built with the API's own SimpleResponseFactory.
 */
package com.mks.api;

import com.mks.api.response.APIException;
import com.mks.api.response.Response;
import com.mks.api.response.impl.SimpleResponseFactory;
import com.mks.api.response.modifiable.ModifiableField;
import com.mks.api.response.modifiable.ModifiableResponse;
import com.mks.api.response.modifiable.ModifiableResult;
import com.mks.api.response.modifiable.ModifiableWorkItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.stream.Collectors;

public final class StandInServer {

    private static StandInServer server;

    private final Map<String, String> users = new HashMap<>();
    private final TreeMap<Long, Map<String, String>> items = new TreeMap<>();
    private final SimpleResponseFactory factory = SimpleResponseFactory.getResponseFactory();
    private long lastId;

    public static synchronized StandInServer get() {
        if (server == null) {
            server = new StandInServer();
        }
        return server;
    }

    private StandInServer() {
        Properties stored = new Properties();
        try (InputStream in = StandInServer.class.getResourceAsStream("/integrity-stand-in.properties")) {
            stored.load(in);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        for (String key : stored.stringPropertyNames()) {
            String[] parts = key.split("\\.", 3);
            if (parts[0].equals("user")) {
                users.put(parts[1], stored.getProperty(key));
            } else if (parts[0].equals("item")) {
                items.computeIfAbsent(Long.parseLong(parts[1]), id -> new LinkedHashMap<>()).put(parts[2], stored.getProperty(key));
            }
        }
        lastId = items.isEmpty() ? 0 : items.lastKey();
    }

    public synchronized Response execute(String user, String password, Command cmd) throws APIException {
        if (user == null || password == null || !password.equals(users.get(user))) {
            throw new APIException("Authentication failed for user " + user);
        }
        Map<String, List<String>> options = new HashMap<>();
        for (Iterator<?> it = cmd.getOptionList().getOptions(); it.hasNext();) {
            Option option = (Option) it.next();
            options.computeIfAbsent(option.getName(), name -> new ArrayList<>()).add(option.getValue());
        }
        List<String> selection = new ArrayList<>();
        for (Iterator<?> it = cmd.getSelectionList().getSelections(); it.hasNext();) {
            selection.add((String) it.next());
        }
        ModifiableResponse response = factory.createResponse(cmd.getApp(), cmd.getCommandName());
        String message = "";
        switch (cmd.getApp() + " " + cmd.getCommandName()) {
            case "im connect":
                message = "Connected as " + user;
                break;
            case "im issues":
                for (String id : selection) {
                    Map<String, String> item = item(id);
                    ModifiableWorkItem workItem = factory.createWorkItem(id, "im.Issue", null);
                    for (String name : options.get("fields").get(0).split(",")) {
                        ModifiableField field = factory.createField(name);
                        field.setValue(item.get(name));
                        workItem.add(field);
                    }
                    response.add(workItem);
                }
                break;
            case "im createsegment":
            case "im createcontent":
                long content = create(options);
                if (options.containsKey("parentID")) {
                    addIds(item(options.get("parentID").get(0)), "Contains", Long.toString(content));
                }
                message = String.format("%-25s%d", "Created item with ID", content);
                break;
            case "im createissue":
                // A session's test objective must be an item.
                for (String field : options.getOrDefault("field", List.of())) {
                    if (field.startsWith("Test Objective=")) {
                        item(field.substring("Test Objective=".length()));
                    }
                }
                message = String.format("%-21s%d", "Created issue ID", create(options));
                break;
            case "im editissue":
                for (String id : selection) {
                    Map<String, String> item = item(id);
                    setFields(item, options.getOrDefault("field", List.of()));
                    for (String relationship : options.getOrDefault("addRelationships", List.of())) {
                        String[] nameAndIds = relationship.split(":", 2);
                        addIds(item, nameAndIds[0], nameAndIds[1]);
                    }
                }
                message = "Edited " + selection;
                break;
            case "im removecontent":
                for (String id : selection) {
                    item(id);
                    for (Map<String, String> item : items.values()) {
                        if (item.containsKey("Contains")) {
                            item.put("Contains", Arrays.stream(item.get("Contains").split(","))
                                    .filter(contained -> !contained.equals(id)).collect(Collectors.joining(",")));
                        }
                    }
                    items.remove(Long.parseLong(id));
                }
                message = "Removed " + selection;
                break;
            case "tm createresult":
                String session = options.get("sessionid").get(0);
                for (String id : selection) {
                    item(id);
                    item(session).put("Verdict " + id, options.get("verdict").get(0));
                }
                message = "Recorded " + selection;
                break;
            default:
                // Any other command throws here, while the real server accepts many more commands.
                throw new APIException("Unknown command: " + String.join(" ", cmd.toStringArray()));
        }
        ModifiableResult result = factory.createResult();
        result.setMessage(message);
        response.setResult(result);
        return response;
    }

    private Map<String, String> item(String id) throws APIException {
        Map<String, String> item = id.matches("\\d+") ? items.get(Long.parseLong(id)) : null;
        if (item == null) {
            throw new APIException("Item " + id + " does not exist");
        }
        return item;
    }

    private long create(Map<String, List<String>> options) {
        long id = ++lastId;
        Map<String, String> item = new LinkedHashMap<>();
        item.put("Type", options.get("type").get(0));
        setFields(item, options.getOrDefault("field", List.of()));
        items.put(id, item);
        return id;
    }

    private static void setFields(Map<String, String> item, List<String> fields) {
        for (String field : fields) {
            String[] nameAndValue = field.split("=", 2);
            item.put(nameAndValue[0], nameAndValue[1]);
        }
    }

    private static void addIds(Map<String, String> item, String field, String ids) {
        String old = item.get(field);
        item.put(field, old == null || old.isEmpty() ? ids : old + "," + ids);
    }
}

/*
 * Single process-wide registry for the client's pluggable services: a JSON converter, request
 * sender, ClientInfo, request and crypto markers, cipher engine, logger and message service. These
 * are set at startup and read through static helpers such as AppConfig, GlobalLog, SqlLog and
 * ClientUtils. Every field starts as null and is a plain field without synchronization, so the
 * setters must run before other threads call the getters. Callers that dereference a getter's
 * result throw NullPointerException if the matching setter was never called.
 */
package com.lorvavik.client.context;

import com.lorvavik.client.crypto.CipherEngine;
import com.lorvavik.client.crypto.CryptoMarker;
import com.lorvavik.client.request.RequestMarker;
import com.lorvavik.client.request.RequestSender;
import com.lorvavik.util.MessageService;

public final class ClientContext {

    /**
     * Created eagerly, and together with the private constructor this guarantees one shared
     * instance.
     */
    private static final ClientContext INSTANCE = new ClientContext();
    private com.lorvavik.org.json.me.JsonConverter jsonParser;
    private RequestSender storage;
    private ClientInfo network;
    private RequestMarker sessionStore;
    private CipherEngine dbHelper;
    private CryptoMarker cacheManager;
    private Logger logger;
    private MessageService clock;

    public static ClientContext getInstance() {
        return INSTANCE;
    }

    private ClientContext() {
    }

    public void setJsonParser(com.lorvavik.org.json.me.JsonConverter jsonParser) {
        this.jsonParser = jsonParser;
    }

    public void setStorage(RequestSender storage) {
        this.storage = storage;
    }

    public void setNetwork(ClientInfo network) {
        this.network = network;
    }

    public void setSessionStore(RequestMarker sessionStore) {
        this.sessionStore = sessionStore;
    }

    public void setDbHelper(CipherEngine dbHelper) {
        this.dbHelper = dbHelper;
    }

    public com.lorvavik.org.json.me.JsonConverter getJsonParser() {
        return jsonParser;
    }

    public RequestSender getStorage() {
        return storage;
    }

    /**
     * Source of every AppConfig getter that reads app and device values; null until setNetwork.
     */
    public ClientInfo getNetwork() {
        return network;
    }

    public CipherEngine getDbHelper() {
        return dbHelper;
    }

    public void setCacheManager(CryptoMarker cacheManager) {
        this.cacheManager = cacheManager;
    }

    /**
     * GlobalLog calls methods on this result directly, and SqlLog does so once its flag is on, so
     * a logger must be set before they log.
     */
    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public MessageService getClock() {
        return clock;
    }

    public void setClock(MessageService clock) {
        this.clock = clock;
    }
}

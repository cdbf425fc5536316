// Stand-in for the shop's servers: the beacon SDK's campaign server. GET /v5/configs/{token} serves the
// token's regions, beacons and campaigns (sdk-beacons.csv, sdk-campaigns.csv) as the protobuf-nano
// BeaconRegionConfig, gzip when asked, with Last-Modified (If-Modified-Since gives 304); POST /v5/events
// takes the SDK's gzip JSON event upload and keeps it in memory.
package backend;

import com.cyrevik.config.model.RegionModel;
import com.cyrevik.config.model.RegionModel.BeaconCampaign;
import com.cyrevik.config.model.RegionModel.CampaignInfo;
import com.cyrevik.config.model.RegionModel.CampaignInfo.CampaignDetail;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * handle reads the whole request body before dispatching, sends any RuntimeException back as a 500
 * text body, logs every exchange and then closes it. config sets Last-Modified before checking
 * If-Modified-Since, so a 304 answer carries that header too. The config is rebuilt from the
 * token's table rows on every 200 answer. Event uploads go to a static list, so every instance
 * shares them, and uploads() returns a copy taken while holding the list's lock.
 */
public final class CampaignApi {

    static final String PREFIX = "/v5/";
    private static final List<String> UPLOADS = Collections.synchronizedList(new ArrayList<>());

    private final Shop.Table mBeacons;
    private final Shop.Table mCampaigns;
    /** The data's time: the tables are read once, when the server starts. */
    private final Instant mLoaded = Instant.now().truncatedTo(ChronoUnit.SECONDS);

    CampaignApi(Shop shop) {
        mBeacons = Shop.table("/sdk-beacons.csv", shop.host);
        mCampaigns = Shop.table("/sdk-campaigns.csv", shop.host);
    }

    /** Its own context: the answers need headers (Content-Encoding, Last-Modified) and the raw body. */
    void register(HttpServer server) {
        server.createContext(PREFIX, this::handle);
    }

    /** The event uploads kept so far ("token body"), oldest first. */
    public static List<String> uploads() {
        synchronized (UPLOADS) {
            return List.copyOf(UPLOADS);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int status;
        try {
            if (ex.getRequestMethod().equals("GET") && path.matches("/v5/configs/[^/]+")) {
                status = config(ex, path.substring("/v5/configs/".length()));
            } else if (ex.getRequestMethod().equals("POST") && path.equals("/v5/events")) {
                status = events(ex, body);
            } else {
                status = send(ex, 404, "text/plain", "No handler for " + ex.getRequestMethod() + " " + path);
            }
        } catch (RuntimeException e) {
            status = send(ex, 500, "text/plain", String.valueOf(e));
        }
        System.out.println("[campaign-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.close();
    }

    private int config(HttpExchange ex, String token) throws IOException {
        List<Map<String, String>> beacons = rows(mBeacons, token);
        if (beacons.isEmpty()) {
            return send(ex, 404, "text/plain", "Unknown token " + token);
        }
        String since = ex.getRequestHeaders().getFirst("If-Modified-Since");
        ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(mLoaded.atZone(ZoneOffset.UTC)));
        if (since != null && !changedSince(since)) {
            ex.sendResponseHeaders(304, -1);
            return 304;
        }
        byte[] data = MessageNano.toByteArray(build(beacons, rows(mCampaigns, token)));
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(data);
            }
            data = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
        return 200;
    }

    /** True when the data changed after the client's copy (or its date is unreadable). */
    private boolean changedSince(String since) {
        try {
            return ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().isBefore(mLoaded);
        } catch (DateTimeParseException e) {
            return true;
        }
    }

    private static RegionModel.BeaconRegionConfig build(List<Map<String, String>> beacons, List<Map<String, String>> campaigns) {
        RegionModel.BeaconRegionConfig config = new RegionModel.BeaconRegionConfig();
        Set<String> regions = new LinkedHashSet<>();
        Set<String> locations = new LinkedHashSet<>();
        config.beaconCampaigns = new LinkedHashMap<>();
        for (Map<String, String> row : beacons) {
            BeaconCampaign beacon = new BeaconCampaign();
            beacon.extras = new LinkedHashMap<>(Map.of("name", row.get("name")));
            if (!row.get("uuid").isEmpty()) {
                String uuid = row.get("uuid").toUpperCase();
                regions.add(uuid);
                BeaconCampaign.BeaconRange range = new BeaconCampaign.BeaconRange();
                range.indexes = new int[] {(Integer.parseInt(row.get("major")) << 16) + Integer.parseInt(row.get("minor"))};
                beacon.beaconRanges = new LinkedHashMap<>(Map.of(uuid, range));
            } else {
                locations.add(row.get("namespace"));
                BeaconCampaign.GeofenceRef ref = new BeaconCampaign.GeofenceRef();
                ref.ids = new String[] {row.get("instance")};
                beacon.geofenceRefs = new LinkedHashMap<>(Map.of(row.get("namespace"), ref));
            }
            config.beaconCampaigns.put(row.get("beacon_id"), beacon);
        }
        config.regionIds = regions.toArray(new String[0]);
        config.locationIds = locations.toArray(new String[0]);
        config.campaigns = campaigns.stream().map(CampaignApi::campaign).toArray(CampaignInfo[]::new);
        return config;
    }

    private static CampaignInfo campaign(Map<String, String> row) {
        CampaignInfo campaign = new CampaignInfo();
        campaign.id = row.get("campaign_id");
        CampaignDetail detail = new CampaignDetail();
        CampaignDetail.BeaconCondition condition = new CampaignDetail.BeaconCondition();
        condition.ids = row.get("beacons").split(",");
        condition.proximity = Integer.parseInt(row.get("proximity"));
        detail.beacons = new CampaignDetail.BeaconCondition[] {condition};
        CampaignDetail.CampaignAction action = new CampaignDetail.CampaignAction();
        action.type = "com.cyrevik.action." + row.get("type");
        action.extras = new LinkedHashMap<>(Map.of("text", row.get("text"), "target_url", row.get("target_url")));
        detail.actions = new CampaignDetail.CampaignAction[] {action};
        campaign.details = new CampaignDetail[] {detail};

        CampaignInfo.RuleConfig rules = new CampaignInfo.RuleConfig();
        rules.triggerInterval = Integer.parseInt(row.get("interval"));
        rules.customExpression = row.get("expression");
        rules.status = new CampaignInfo.RuleConfig.Status();
        rules.status.enabled = row.get("enabled").equals("1");
        CampaignInfo.RuleConfig.ActiveWindow window = new CampaignInfo.RuleConfig.ActiveWindow();
        window.start = new RegionModel.Timestamp();
        window.start.seconds = LocalDate.parse(row.get("starts")).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        window.end = new RegionModel.Timestamp();
        window.end.seconds = LocalDate.parse(row.get("ends")).plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() - 1;
        window.weekdays = new boolean[7];
        for (int i = 0; i < 7; i++) {
            window.weekdays[i] = row.get("days").charAt(i) == '1';
        }
        window.startMinute = Integer.parseInt(row.get("from"));
        window.endMinute = Integer.parseInt(row.get("to"));
        rules.activeWindow = window;
        campaign.rules = rules;
        return campaign;
    }

    /** Keeps a gzip JSON upload of a known token: 200; unknown token 403; not gzip JSON 400. */
    private int events(HttpExchange ex, byte[] body) throws IOException {
        String json;
        try (InputStream in = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))
                ? new GZIPInputStream(new ByteArrayInputStream(body)) : new ByteArrayInputStream(body)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return send(ex, 400, "text/plain", "Body is not gzip");
        }
        if (!json.startsWith("{") || !json.contains("\"events\":[")) {
            return send(ex, 400, "text/plain", "Body is not an event upload");
        }
        String token = json.replaceFirst("(?s).*?\"token\":\"([^\"]*)\".*", "$1");
        if (token.equals(json) || rows(mBeacons, token).isEmpty()) {
            return send(ex, 403, "text/plain", "Unknown token");
        }
        UPLOADS.add(token + " " + json);
        return send(ex, 200, "application/json", "{\"received\":true}");
    }

    private static List<Map<String, String>> rows(Shop.Table table, String token) {
        return table.rows().stream().filter(r -> r.get("token").equals(token)).toList();
    }

    private static int send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        return status;
    }
}

/*
 * Checks FleafWsHttpUtils.get and both forms of post against a loopback HttpServer that takes the
 * status from the path and echoes the request. Status 401 and 403 must give the fixed auth-failure
 * message and 500 must give null. Status 200 must return the echoed body: Basic credentials from
 * the class's API constants, no content type for get, a form-encoded or multipart content type for
 * post, and a multipart body that omits a file that does not exist.
 */
package org.apache.activemq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class FleafWsHttpUtilsTest {

    /**
     * The expected Authorization header: "Basic " then Base64 of "username:password".
     */
    private static final String AUTH = "Basic " + Base64.getEncoder().encodeToString(
            (FleafWsHttpUtils.API_USERNAME + ":" + FleafWsHttpUtils.API_PASSWORD).getBytes(StandardCharsets.UTF_8));

    @Test
    void getAndBothPostsMapStatusesToResults(@TempDir Path dir) throws Exception {
        File file = Files.writeString(dir.resolve("a.txt"), "file-content").toFile();
        // "/<status>" answers with that status and echoes the request: method, authorization, content type, body
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // "/401" becomes 401 after dropping the leading slash.
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            // Fields are joined by "|"; an absent header prints as "null", so a GET echoes
            // "GET|<auth>|null|".
            byte[] echo = (exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("Authorization") + "|"
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "|"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, echo.length);
            exchange.getResponseBody().write(echo);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Map.of has no fixed order, which is fine because each call is checked on its own.
            Map<String, Function<String, String>> calls = Map.of(
                    "get", FleafWsHttpUtils::get,
                    "form", url -> FleafWsHttpUtils.post(url, Map.of("role", "teacher")),
                    "multipart", url -> FleafWsHttpUtils.post(url, Map.of("role", "teacher"), List.of(file, new File(dir.toFile(), "missing.txt"))));
            for (Function<String, String> call : calls.values()) {
                assertEquals("接口验证失败", call.apply(base + "401"));
                assertEquals("接口验证失败", call.apply(base + "403"));
                assertNull(call.apply(base + "500"));
            }
            assertEquals("GET|" + AUTH + "|null|", calls.get("get").apply(base + "200"));
            assertEquals("POST|" + AUTH + "|application/x-www-form-urlencoded|role=teacher", calls.get("form").apply(base + "200"));
            String multipart = calls.get("multipart").apply(base + "200");
            // The boundary varies, so only the prefix of the content type is compared.
            assertTrue(multipart.startsWith("POST|" + AUTH + "|multipart/form-data; boundary="), multipart);
            assertTrue(multipart.contains("name=\"role\"") && multipart.contains("teacher"), multipart);
            assertTrue(multipart.contains("name=\"a.txt\"; filename=\"a.txt\"") && multipart.contains("file-content"), multipart);
            // The missing file's name must not appear anywhere in the body.
            assertTrue(!multipart.contains("missing.txt"), multipart);
        } finally {
            server.stop(0);
        }
    }
}

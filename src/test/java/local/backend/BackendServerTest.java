package local.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.user.model.GuestUserModel;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Starts the stand-in backend and reads its answers into the app's models.
 */
public class BackendServerTest {

    private static <T> T call(int port, String method, String path, Class<T> type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
        connection.setRequestMethod(method);
        assertEquals(200, connection.getResponseCode());
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        }
    }

    @Test
    public void answersConfigurationAndGuestSessions() throws Exception {
        BackendServer backend = BackendServer.start(0, Paths.get("stubs/backend/data"));
        try {
            JsonObject config = call(backend.getPort(), "GET", "config/v1/configuration?country=MA", JsonObject.class);
            Country[] countries = new Gson().fromJson(config.get("country"), Country[].class);
            assertEquals(1, countries.length);
            assertEquals("ma", countries[0].getCountryCode());
            assertEquals("DH", countries[0].getLanguages().getLanguage().get(0).getCurrency().getSymbol());

            GuestUserModel first = call(backend.getPort(), "POST", "customer/v1/ma/fr/guestsession", GuestUserModel.class);
            GuestUserModel second = call(backend.getPort(), "POST", "customer/v1/ma/fr/guestsession", GuestUserModel.class);
            assertEquals("guest", first.getSessionContext().getUserType());
            assertNotEquals(first.getSessionContext().getUserId(), second.getSessionContext().getUserId());
            assertTrue(first.getSetCookie().startsWith(Sessions.COOKIE_NAME + "="));
        } finally {
            backend.stop();
        }
    }
}

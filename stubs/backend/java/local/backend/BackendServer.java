// Stand-in for the app's backend, which can't be had: a small local HTTP server (plain JDK and Gson)
// answering the app's calls from the data files in stubs/backend/data. Tests start it with
// start(0, dataDir) and point the app at it with the system property "backend.url". It also
// stands in for the sign-in (Auth0) server, whose client speaks HTTPS only: the same endpoints
// are served over HTTPS on a second port, the sign-in domain (see Tls).
package local.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    private final HttpServer mServer;
    private final HttpsServer mSignInServer;
    private final Data mData;
    private final Sessions mSessions = new Sessions();
    private Accounts mAccounts;
    private final Queues mQueues;
    private final List<Route> mRoutes = new ArrayList<>();

    private BackendServer(HttpServer server, HttpsServer signInServer, Data data) {
        mServer = server;
        mSignInServer = signInServer;
        mData = data;
        mQueues = new Queues(data);
        register();
        mServer.createContext("/", this::dispatch);
        mSignInServer.createContext("/", this::dispatch);
    }

    /**
     * Every endpoint, one line each. Paths are relative to the services base URL; "{name}" takes
     * one path segment, read with Request.param(name).
     */
    private void register() {
        add("GET", "config/v1/configuration", new ConfigEndpoint());
        add("GET", "config/v1/{cc}/{lc}/killswitch", new KillSwitchEndpoint());
        add("POST", "customer/v1/{cc}/{lc}/guestsession", new GuestSessionEndpoint());
        add("GET", "stores/v1/{cc}/{lc}/stores", new StoresEndpoint());
        add("GET", "queue/v1/{cc}/{lc}/stores/{storeId}/branch", new QueueBranchEndpoint(mQueues));
        add("GET", "queue/v1/{cc}/{lc}/branches/{branchId}/services", new QueueServicesEndpoint(mQueues));
        add("POST", "queue/v1/{cc}/{lc}/branches/{branchId}/services/{serviceId}/tickets", new QueueTicketEndpoint(mQueues));
        add("GET", "queue/v1/{cc}/{lc}/branches/{branchId}/visits/{visitId}", new QueueVisitEndpoint(mQueues, false));
        add("DELETE", "queue/v1/{cc}/{lc}/branches/{branchId}/visits/{visitId}", new QueueVisitEndpoint(mQueues, true));
        add("POST", "customer/v1/{cc}/{lc}/shoppinglist/sync", new SyncEndpoint());
        add("PUT", "customer/v1/{cc}/{lc}/shoppinglist/items", new AddItemsEndpoint());
        add("POST", "customer/v1/{cc}/{lc}/shoppinglist/items", new UpdateItemsEndpoint());
        add("DELETE", "customer/v1/{cc}/{lc}/shoppinglist/items", new RemoveItemsEndpoint());
        add("DELETE", "customer/v1/{cc}/{lc}/shoppinglist/item", new RemoveItemsEndpoint());
        add("POST", "customer/v1/{cc}/{lc}/shoppinglist/bags", new BagsEndpoint());
        add("POST", "customer/v1/{cc}/{lc}/shoppingbag", new ShoppingBagEndpoint());
        add("POST", "customer/v1/{cc}/{lc}/shoppinglist/products", new ProductsEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/sikproductsearch", new ProductSearchEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/sikcategorysearch", new CategorySearchEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/sikspecialdeeplinksearch", new CollectionSearchEndpoint("specials", "special"));
        add("GET", "catalog/v1/{cc}/{lc}/sikgrouppagesearch", new CollectionSearchEndpoint("groups", "group"));
        add("GET", "catalog/v1/{cc}/{lc}/sikinstantsearch", new InstantSearchEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/siktopsearch", new TopSearchEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/retail/toplevelcategories", new TopCategoriesEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/retail/rc/products", new CategoryTreeEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/slider", new SliderEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/productslider", new ProductSliderEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/newitems", new PromotionItemsEndpoint("newItems"));
        add("GET", "catalog/v1/{cc}/{lc}/popularitems", new PromotionItemsEndpoint("popularItems"));
        add("GET", "catalog/v1/{cc}/{lc}/products", new CatalogProductsEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/ratings", new RatingsEndpoint());
        add("GET", "catalog/v1/{cc}/{lc}/reviews", new ReviewsEndpoint());
        add("GET", "catalog/v1/{cc}/familycard", new FamilyCardEndpoint());
        add("GET", "stores/v1/{cc}/{lc}/stock", new StockEndpoint());
        add("POST", "stores/v1/{cc}/{lc}/stock", new StoreStockEndpoint());
        add("GET", "stores/v1/{cc}/{lc}/localoffers", new LocalOffersEndpoint());
        add("GET", "stores/v1/{cc}/{lc}/campaigns/{storeId}", new CampaignsEndpoint());
        add("GET", "stores/v1/{cc}/{lc}/visitorhours/{storeId}", new VisitorHoursEndpoint());
        add("GET", "stores/v1/{cc}/{lc}/settings/{storeId}/taskrabbit", new StoreSettingEndpoint("taskrabbit"));
        add("GET", "stores/v1/{cc}/{lc}/settings/{storeId}/scanandshop", new StoreSettingEndpoint("scanandshop"));
        add("GET", "stores/v1/{cc}/{lc}/settings/{storeId}/surveys", new StoreSettingEndpoint("surveys"));
        add("GET", "stores/v1/{cc}/{lc}/localrange", new LocalRangeEndpoint());
        Accounts accounts = mAccounts = new Accounts(mData);
        SignIn signIn = new SignIn(accounts, mData);
        add("POST", "customer/v1/{cc}/{lc}/login", new LoginEndpoint(accounts));
        add("GET", "customer/v1/{cc}/{lc}/captcha", new CaptchaEndpoint(accounts));
        add("GET", "customer/v1/{cc}/{lc}/signupfields", new SignUpFieldsEndpoint());
        add("POST", "customer/v1/{cc}/{lc}/signup", new SignUpEndpoint(accounts));
        add("POST", "customer/v1/{cc}/{lc}/deleteaccount", new DeleteAccountEndpoint(signIn));
        add("GET", "customer/v1/{cc}/{lc}/forgotpassword", new ForgotPasswordEndpoint(accounts));
        add("POST", "customer/v1/{cc}/{lc}/forgotpassword", new ForgotPasswordEndpoint(accounts));
        // The sign-in (Auth0) server, at the root of its domain.
        add("GET", "authorize", new AuthorizeEndpoint(signIn, false));
        add("POST", "authorize", new AuthorizeEndpoint(signIn, true));
        add("POST", "oauth/token", new TokenEndpoint(signIn));
        add("GET", ".well-known/jwks.json", new JwksEndpoint(signIn));
        add("GET", "v2/logout", new LogoutEndpoint(signIn));
        add("GET", "config/v1/{cc}/{lc}/mcommerce", new McomConfigEndpoint());
        add("POST", "checkout/v1/{cc}/{lc}/deliveryprice", new DeliveryPriceEndpoint());
        add("GET", "checkout/v1/{cc}/{lc}/{userId}/timewindows", new TimeWindowsEndpoint());
        add("PUT", "checkout/v1/{cc}/{lc}/{userId}/timewindows", new TimeWindowsEndpoint());
        add("PUT", "checkout/v1/{cc}/{lc}/{userId}/address", new AddressEndpoint());
        add("GET", "pages/{name}", new PageEndpoint());
    }

    private void add(String method, String path, Endpoint endpoint) {
        mRoutes.add(new Route(method, path, endpoint));
    }

    /**
     * Starts a server on 127.0.0.1.
     *
     * @param port    the port, 0 for any free one
     * @param dataDir the folder of the data files
     */
    public static BackendServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HttpsServer signInServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try {
            signInServer.setHttpsConfigurator(new HttpsConfigurator(Tls.get().serverContext()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        BackendServer backend = new BackendServer(server, signInServer, new Data(dataDir));
        server.start();
        signInServer.start();
        return backend;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /**
     * The sign-in server's domain, "127.0.0.1:port", as the app's sign-in configuration names it.
     */
    public String getSignInDomain() {
        return Tls.HOST + ":" + mSignInServer.getAddress().getPort();
    }

    /**
     * Writes a PKCS12 trust store (password "backend") with the sign-in server's certificate, for
     * clients to trust it.
     */
    public static void writeTrustStore(Path file) throws IOException {
        try {
            Tls.get().writeTrustStore(file);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * The digits the captcha handed out last shows, as a person reads them off its picture; for
     * tests that fill in a sign-up form.
     */
    public String readLastCaptcha() {
        return mAccounts.lastCaptcha();
    }

    /**
     * The token of the password recovery link mailed last to the e-mail address, or null; for
     * tests that follow the mail's link.
     */
    public String readPasswordResetToken(String email) {
        return mAccounts.resetToken(email);
    }

    /**
     * Ends every session of the account of the e-mail address, as its expiry would; for tests of
     * an expired login.
     */
    public void expireSessions(String email) throws IOException {
        mSessions.closeAll(mAccounts.find(email).mPartyId);
    }

    /**
     * Moves the stand-in's clock on, as if the time had passed: the queues move on with it.
     */
    public void passTime(Duration duration) {
        mQueues.passTime(duration);
    }

    public void stop() {
        mServer.stop(0);
        mSignInServer.stop(0);
    }

    /**
     * Runs until killed. Arguments: port (default 0, any free one), data dir (default
     * stubs/backend/data).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data");
        BackendServer backend = start(port, dataDir);
        System.out.println("Backend on http://127.0.0.1:" + backend.getPort() + "/ with data from " + dataDir.toAbsolutePath()
                + ", sign-in domain " + backend.getSignInDomain());
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            reply = Reply.error(500, "Server error: " + e);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.mStatus);
        byte[] body = reply.body().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        reply.mHeaders.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.mStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        for (Route route : mRoutes) {
            Map<String, String> params = route.match(exchange.getRequestMethod(), path);
            if (params != null) {
                return route.mEndpoint.handle(new Request(exchange, params, mData, mSessions));
            }
        }
        return Reply.error(404, "No such endpoint: " + exchange.getRequestMethod() + " " + path);
    }
}

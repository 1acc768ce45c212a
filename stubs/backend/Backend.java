// Stand-in for the app's backend (Constant.BASE_URL), which can't be had here: a small in-memory
// server of the pages the app calls. A refusal answers a non-2xx status with a JSON message.
// Run: java stubs/backend/Backend.java <port> <adv key>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    static class User {
        String id;
        Map<String,String> details;
        boolean signedIn=true;
        List<String> feedback=new ArrayList<>();
        List<String> installedApps=new ArrayList<>();
    }

    static final Map<String,User> usersByEmail=new HashMap<>();
    static final Map<String,User> usersById=new HashMap<>();
    static String advKey;

    public static void main(String[] args) throws IOException {
        advKey=args[1];
        HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1",Integer.parseInt(args[0])),0);
        server.createContext("/",Backend::handle);
        server.start();
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String path=exchange.getRequestURI().getPath();
        Map<String,String> form=new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(),StandardCharsets.UTF_8).split("&")) {
            int eq=pair.indexOf('=');
            if (eq>0) {
                form.put(pair.substring(0,eq),URLDecoder.decode(pair.substring(eq+1),StandardCharsets.UTF_8));
            }
        }
        String email=form.getOrDefault("Email","");
        User user=usersByEmail.get(email);
        User caller=usersById.get(form.get("Uid"));
        if (path.endsWith("/Registration.php") && user==null) {
            user=new User();
            user.id=String.valueOf(usersById.size()+1);
            user.details=form;
            usersByEmail.put(email,user);
            usersById.put(user.id,user);
            reply(exchange,200,"message","Registration successful","id",user.id);
        } else if (path.endsWith("/Registration.php")) {
            reply(exchange,409,"message","This email is already registered");
        } else if (path.endsWith("/Login.php") && user!=null && user.details.get("Password").equals(form.get("Password"))) {
            user.signedIn=true;
            user.details.put("Device_Token",form.get("Device_Token"));
            reply(exchange,200,"message","Login successful","id",user.id);
        } else if (path.endsWith("/Login.php")) {
            reply(exchange,401,"message","Wrong email or password");
        } else if (path.endsWith("/ForgotPassword.php")) {
            reply(exchange,user==null ? 404 : 200,"message",user==null ? "This email is not registered" : "Password reset instructions were sent to "+email);
        } else if (path.endsWith("/AdvKey.php")) {
            reply(exchange,200,"advKey",advKey);
        } else if (caller==null) {
            reply(exchange,404,"message","Unknown user");
        } else if (path.endsWith("/PostFeedBack")) {
            caller.feedback.add(form.get("Feedback"));
            reply(exchange,200,"message","Thank you for your feedback");
        } else if (path.endsWith("/Logout.php")) {
            caller.signedIn=false;
            reply(exchange,200,"message","Logged out");
        } else if (path.endsWith("/UpdateAppStatus.php")) {
            caller.installedApps.add(form.get("AppId"));
            reply(exchange,200,"message","App status updated");
        } else if (path.endsWith("/UpdateDeviceToken.php")) {
            caller.details.put("Device_Token",form.get("Device_Token"));
            reply(exchange,200,"message","Device token updated");
        } else {
            reply(exchange,404,"message","Unknown page");
        }
    }

    // Answers a JSON object of the given names and values.
    static void reply(HttpExchange exchange, int status, String... namesAndValues) throws IOException {
        StringBuilder json=new StringBuilder("{");
        for (int i=0; i<namesAndValues.length; i++) {
            json.append(i==0 ? "" : i%2==1 ? ":" : ",");
            json.append('"').append(namesAndValues[i].replace("\\","\\\\").replace("\"","\\\"")).append('"');
        }
        byte[] bytes=json.append('}').toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type","application/json");
        exchange.sendResponseHeaders(status,bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

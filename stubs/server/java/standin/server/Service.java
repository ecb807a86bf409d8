package standin.server;

import java.util.Collection;

/**
 * One service family of the stand-in server: the paths it answers, on any host.
 */
interface Service {

    Collection<String> paths();

    Reply answer(Request request) throws Exception;
}

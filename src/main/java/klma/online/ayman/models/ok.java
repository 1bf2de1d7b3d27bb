package klma.online.ayman.models;

/**
 * Empty answer of the endpoints that only acknowledge a request.
 */
public class ok {
}

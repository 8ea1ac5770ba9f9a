package london.secondscreen.api.response;

/**
 * One page of a list answer of the users server; none of its fields is read in this part of the
 * app.
 */
public class PageResponse<T> {
}

/*
 * An empty signal class; it carries no payload.
 */
package app.data;

public class PictureRefreshEvent {
}

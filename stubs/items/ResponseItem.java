// Stand-in for the unknown ResponseItem type that parsing.ResponseParser parses lists of (not
// identifiable): no members are used.
package items;

public class ResponseItem {
}

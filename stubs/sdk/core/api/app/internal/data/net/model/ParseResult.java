// Stand-in for the unknown SDK's ParseResult type that parsing.ResponseParser returns (not
// identifiable): no members are used.
package sdk.core.api.app.internal.data.net.model;

public class ParseResult {
}

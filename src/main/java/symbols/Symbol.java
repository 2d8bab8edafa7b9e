package symbols;

/**
 * A named marker object, equal only to itself.
 */
public final class Symbol {

    public final String symbol;

    public Symbol(final String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}

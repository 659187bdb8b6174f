package orders;

public class DbOrderFactory {
    /**
     * Orders from here carry no args, table or SQL-with-values. Inserts with bound values come
     * from EventOrders.
     */
    public static DbOrder createCallbackOrder(DbOrderCallback callback, Object payload) {
        DbOrder order = new DbOrder();
        order.type = DbOrderType.ALYDBOrderTypeExeVoidCall;
        order.callback = callback;
        order.payload = payload;
        return order;
    }

    public static DbOrder createSqlOrder(String sql, DbOrderType type) {
        DbOrder order = new DbOrder();
        order.type = type;
        order.sql = sql;
        return order;
    }
}

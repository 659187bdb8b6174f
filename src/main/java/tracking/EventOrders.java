package tracking;

import app.strings.ConfigLoader;
import orders.DbOrder;
import orders.DbOrderType;

public class EventOrders {
    /** An insert of the event into the event table, whose listener is then told. */
    public static DbOrder toDbOrder(BaseEvent event) {
        DbOrder order = new DbOrder();
        order.type = DbOrderType.ALYDBOrderTypeInsertData;
        order.table = ConfigLoader.EVENT_TABLE;
        order.sql = "INSERT INTO " + ConfigLoader.EVENT_TABLE + " (key,value,level,date) VALUES (?,?,?,?)";
        // Values are bound, not spliced into the SQL, so quotes in a key or record need no
        // escaping.
        order.args = new Object[]{event.key, event.toRecord(), event.level, event.date};
        return order;
    }
}

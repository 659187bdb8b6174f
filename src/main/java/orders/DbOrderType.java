package orders;

/**
 * The factory uses ExeVoidCall for callback orders. SQL orders take whichever type the caller
 * gives.
 */
public enum DbOrderType {
    ALYDBOrderTypeInsertData,
    ALYDBOrderTypeQueryData,
    ALYDBOrderTypeExeVoidCall,
    ALYDBOrderTypeExeSql,
    ALYDBOrderTypeResetSendState,
    ALYDBOrderTypeDeleteData
}

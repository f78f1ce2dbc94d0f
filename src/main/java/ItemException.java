/**
 * Checked exception whose message lives in the public errMsg field, which callers print before
 * exiting.
 */
class ItemException extends Exception {
	
	//serialVerionUID 不整合対応
    private static final long serialVersionUID = 1;
	
	public String errMsg;
	
	ItemException(String msgString){
		errMsg = msgString;
	}
}

/*
 * Checked exception for load failures, optionally carrying a message and an underlying cause.
 */
package app.responses;

public final class LoadException extends Exception{
    public LoadException(){

    }
    public LoadException(String message){
        super(message);
    }
    public LoadException(String message,Throwable cause){
        super(message,cause);
    }
}

/*
 * Maps message type codes 1 and 2 to a display label and a lowercase key. For any other code
 * getTypeLabel returns the text "null", while getTypeKey throws NullPointerException, because
 * throw null does so.
 */
package app.notification;

public final class MessageTypes
{
    public static String getTypeLabel(int value)
    {

        switch (value)
        {
            case 1:
                return "IAM";
            case 2:
                return "NOTIFICATION";
            default:
                return "null";

        }
    }
    public static  String getTypeKey(int value)
    {
        switch (value)
        {
            case 1:
                return "iam";
            case 2:
                return "notification";
            default:
                throw  null;
        }
    }
}

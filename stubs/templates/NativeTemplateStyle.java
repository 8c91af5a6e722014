// Stand-in for the native ad templates' style (also called c4.a_2).
package templates;

public class NativeTemplateStyle {
}

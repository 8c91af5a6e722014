// Stand-in for the native ad templates' style.
package templates;

/**
 * Empty in this stub, unlike the templates' style class, which carries colors and typefaces set
 * through a builder.
 */
public class NativeTemplateStyle {
}

/*
 * Listener whose three overridden callbacks, onAdClicked included, all do nothing.
 */
package app.ads;

public final class EmptyAdListener extends s4.c_2
{
    @Override
    public final void onAdClicked()
{

    }

    @Override
    public final void c(s4.j_2 loadAdError)
{

    }

    @Override
    public final void e()
{

    }
}

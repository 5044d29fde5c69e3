package go.alronex.gojni;

public final class R
{
	private R()
	{
	}
}

package co.uk.norrato.marinaguide;

/**
 * Told by MarinaGuideContentLoader when new marina content has been stored.
 */
public interface ContentChangedListener
{
	void contentChanged();
}

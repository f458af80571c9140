package adapter.recycler.item;

/**
 * Splits items into two view types by isHeader().
 */
public abstract class HeaderItem implements RecyclerItem
{
    // -99 marks a header item, -100 a normal one
    @Override
    public int getItemType()
    {
        if(isHeader())
        {
            return -99;
        }else
        {
           return  -100;
        }
    }
}

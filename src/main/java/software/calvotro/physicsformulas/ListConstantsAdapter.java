/*
 * Feeds a list of Constant objects to a RecyclerView, one list_constants row per item showing its
 * title and name. The list is kept by reference, so the item count and the bound values follow
 * whatever it holds when the view asks for them.
 */
package software.calvotro.physicsformulas;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ListConstantsAdapter extends RecyclerView.Adapter<ListConstantsAdapter.ConstantsViewHolder>{
    private List<Constant> listConstants;

    public ListConstantsAdapter(List<Constant> listConstants) {
        this.listConstants = listConstants;
    }

    public static class ConstantsViewHolder extends RecyclerView.ViewHolder {
        TextView txtConstantTitle;
        TextView txtConstantName;

        public ConstantsViewHolder(View itemView) {
            super(itemView);
            txtConstantTitle = itemView.findViewById(R.id.txtConstantTitle);
            txtConstantName = itemView.findViewById(R.id.txtConstantName);
        }
    }

    @Override
    public ConstantsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent supplies layout params but RecyclerView adds the
        // row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_constants, parent, false);
        return new ConstantsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ConstantsViewHolder holder, int position) {
        holder.txtConstantTitle.setText(listConstants.get(position).constantTitle);
        // The name is parsed as HTML and turned back into a plain string, so any markup is dropped
        // along with the styling it produced.
        holder.txtConstantName.setText(Html.fromHtml(listConstants.get(position).constantName).toString());
    }

    @Override
    public int getItemCount() {
        return listConstants.size();
    }
}

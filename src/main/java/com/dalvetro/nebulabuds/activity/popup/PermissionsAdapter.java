/*
 * RecyclerView adapter that shows one row per permission item, with the item's name and
 * description in two text views. The view holder looks up both views once per inflated row, and
 * binding only copies the two strings for the row's position into them.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.R;

import java.util.List;

public class PermissionsAdapter extends RecyclerView.Adapter<PermissionsAdapter.PermissionViewHolder> {
    private final List<PermissionItem> permissionsList;

    /**
     * Static, so holders keep no reference to the adapter; both lookups need permission_item to
     * contain the two ids.
     */
    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        TextView permissionName;
        TextView permissionDescription;

        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            permissionName = itemView.findViewById(R.id.permission_name);
            permissionDescription = itemView.findViewById(R.id.permission_description);
        }
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's XML layout params while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.permission_item, parent, false);
        return new PermissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        PermissionItem permission = permissionsList.get(position);
        holder.permissionName.setText(permission.getName());
        holder.permissionDescription.setText(permission.getDescription());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so a null list throws here and in binding.
        return permissionsList.size();
    }

    /**
     * Keeps the caller's list itself, so after changing it the caller must call a notify method
     * for rows to update.
     */
    public PermissionsAdapter(List<PermissionItem> permissionsList) {
        this.permissionsList = permissionsList;
    }
}

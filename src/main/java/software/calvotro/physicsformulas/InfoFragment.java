/*
 * Shows the app's info screen: a version line, two accent-tinted icons and two clickable rows. The
 * host activity must implement InfoFragmentListener, which onAttach checks before any view is
 * created. setUpListButtons registers the fragment itself as the click listener of both rows, and
 * onClick routes by view id. The help row hands control to the host, while the email row builds a
 * send intent and opens a chooser.
 */
package software.calvotro.physicsformulas;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InfoFragment extends Fragment implements View.OnClickListener {

    private InfoFragmentListener infoFragmentListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast runs once, on attach, so a host without InfoFragmentListener fails at once
            // with a message naming the activity, not later on the first tap of the help row.
            infoFragmentListener = (InfoFragmentListener) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException(activity.toString() +
                    " must implement InfoFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.info_layout, null);

        setUpListButtons(v);

        return v;
    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in setUpListButtons send clicks here; any other id matches
        // no case and is ignored.
        switch (v.getId()) {
            // The fragment does not switch screens itself; the host decides how the help fragment
            // is shown.
            case R.id.infoHelpLay: infoFragmentListener.createHelpFragment();    // открытие фрагмента помощи
                break;
            case R.id.infoEmailLay: sendEmail();
                break;
        }
    }

    private void setUpListButtons(View v) {
        // Получаем ресуры
        Resources resources = getActivity().getResources();
        // Получаем компонет TextView с версией приложения
        TextView txtVersion = v.findViewById(R.id.infoTxtVersion);
        // The version number is the literal appended here after a space, not read from the
        // package, so it must be edited by hand when the version changes.
        txtVersion.setText(resources.getString(R.string.info_version) + " 1.2");

        // Получаем фоновые изображения кнопок
        ImageView infoHelpImg = v.findViewById(R.id.info_img_help);
        ImageView infoEmailImg = v.findViewById(R.id.info_img_email);

        // Wrapping lets setTint work across API levels. Both button backgrounds get the accent
        // colour, and the wrappers are set back, since wrap may return a new drawable.
        Drawable infoHelp = DrawableCompat.wrap(infoHelpImg.getBackground());
        DrawableCompat.setTint(infoHelp, resources.getColor(R.color.colorAccent));
        infoHelpImg.setBackground(infoHelp);
        Drawable infoEmail = DrawableCompat.wrap(infoEmailImg.getBackground());
        DrawableCompat.setTint(infoEmail, resources.getColor(R.color.colorAccent));
        infoEmailImg.setBackground(infoEmail);

        // Получаем основные контейнеры и навешиваем соответствующие слушатели нажатий
        RelativeLayout infoHelpLay = v.findViewById(R.id.infoHelpLay);
        RelativeLayout infoEmailLay = v.findViewById(R.id.infoEmailLay);

        // Both rows share this fragment as their listener, which is why onClick has to tell them
        // apart by id.
        infoHelpLay.setOnClickListener(this);
        infoEmailLay.setOnClickListener(this);
    }

    private void sendEmail() {
        // Отправка письма
        Resources r = getActivity().getResources();
        Intent email = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of addresses, and the message/rfc822 type set below narrows
        // the chooser to apps that handle email.
        email.putExtra(Intent.EXTRA_EMAIL, new String[] {"info@contact.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, r.getString(R.string.send_email_subject));
        email.setType("message/rfc822");
        // createChooser shows the app picker on every send, with a title from resources, even when
        // the user has a default handler.
        startActivity(Intent.createChooser(email, r.getString(R.string.info_send_mes)));
    }

    private void share() {
        // Отправка сообщения о приложении
        Resources r = getActivity().getResources();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, r.getString(R.string.share_subject));
        share.putExtra(Intent.EXTRA_TEXT, r.getString(R.string.share_text));
        startActivity(Intent.createChooser(share, r.getString(R.string.info_share)));
    }

    private void rate() {
        // Создание диалогового окна
        RateDialog rd = new RateDialog();
        // Отображение диалогового окна на экране устройства
        rd.show(getFragmentManager(), "RateDialog");
    }
}

package com.garvirio.hbdi.fragments.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.controller.CLMainCoreLManager;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.corelib.model.PushAdditionalParam;
import com.garvirio.hbdi.activities.InternalNavigator;
import com.garvirio.hbdi.activities.InternalNavigatorLogin;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.managers.DatabaseManager;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.network.LoginNetwork;
import com.garvirio.hbdi.utils.ConnectionManager;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.FirstRunPrefs;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.SoftKeyboard;
import com.garvirio.hbdi.views.customViews.ProgressOverlayDialog;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends Fragment {

	public static EditText identifierInput;
	public static EditText passwordInput;
	public static Button acceptButton;
	public static Button declineButton;
	public static Button loginButton;
	public static ImageView helpImage;
	public static ImageView brandImage;
	private View rootView;
	String userName;
	String password;
	@Override
	public Context getContext(){
		return context;
	}
	/*
	 * Context d'application
	 */
	public static Context context;
	/*
	 * objet permettant de gérer
	 * le lien vers les informations
	 * concernant le mot de passe oublié
	 */
	public static TextView forgotPasswordText;
	public static RelativeLayout forgotPasswordLayout;
	/*
	 * TypeFace de la police semibold
	 */
	public static Typeface semiboldTypeface;
	/*
	 *  objet qui permet la gestion du clavier virtuel
	 */
	SoftKeyboard softKeyboard;
	/*
	 * liste des paramètres
	 * additionnels personnalisés
	 */
	public static List<PushAdditionalParam> userEntries;
	/*
	 * CheckBox pour la prise en compte
	 * ou non de la police de protection
	 * de la vie privée
	 */
    public static CheckBox privacyPolicyCheck;

	/*
	 * CheckBox pour la prise en compte
	 * ou non des termes d'utilisation
	 */
	public static CheckBox termsOfUseCheck;
	/*
	 * Liens vers la politique de protection
	 * de la vie privée et vers les
	 * termes d'utilisation
	 */
    public TextView privacyPolicyText;
	public TextView termsOfUseText;

	/*
	 * Permet de gérer l'accés aux
	 * paramétres de protection de vie
	 * privée
	 */
	public TextView privacyProtectionText;

	/*
	 * Gestion
	 * des lois
	 */
	public TextView lawsText;
	ImageView logoImage;
	/*
	 * activité de login
	 */
	LoginFragmentActivity loginActivity;
	/*
	 * Objet de l'affichage de la progression
	 */
	private ProgressOverlayDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * initialisation
		 * de l'application
		 */
		if (FirstRunPrefs.isFirstEntry(context = getActivity()
				.getApplicationContext())) {
			DatabaseManager.init(getActivity().getApplication());
		}

		/*
		 * Vérifier si l'application activité
		 * s'execute par le biais d'une tablete
		 */
		if (TabletDetector.getInstance().isTablet(getActivity())) {
			/*
			 *  Permettre à l'application
			 *  de s'execute en mode paysage
			 */
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			/*
			 * Permettre à l'application
			 * de s'execute en mode portrait
			 */
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}


		context = getActivity().getApplicationContext();
		loginActivity =(LoginFragmentActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/*
		 * Indiquer que le fragement courant
		 * est représenté par 'loginFragment'
		 */
		LoginFragmentActivity.currentFragmentTag = "loginFragment";


		/*
		 * Charger la police semi-bold
		 */
		semiboldTypeface = Typeface.createFromAsset(context.getAssets(),
				"font/Mark Simonson - Proxima Nova Semibold.ttf");

		rootView = inflater.inflate(R.layout.fragment_login_view, container, false);

		/*
		Remplacer le background sur un téléphone
		 */

		if(!TabletDetector.getInstance().isTablet(getActivity())){
			/*
			Changer le background avec l'image
			de fond d'écran approprié
			 */
			getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_unlock);
		}

		/*
		 * Bouton permettant l'affichage de l'aide
		 */
		helpImage = (ImageView) rootView
				.findViewById(R.id.img_help);

		/*
		 * Image de la marque
		 */

		brandImage = (ImageView) rootView
				.findViewById(R.id.txt_hermann_international);

		/*
		 * Champ relatif à l'identifiant
		 */
		identifierInput = (EditText) rootView
				.findViewById(R.id.editTextIdentifiant);
		/*
		 * Champ relatif au mot de passe
		 */
		passwordInput = (EditText) rootView
				.findViewById(R.id.editTextMotDePasse);
		/*
		 * Bouton d'acceptation
		 */
		acceptButton = (Button) rootView.findViewById(R.id.btn_sidentifier);
		/*
		 * Bouton de refus
		 */
		declineButton= (Button) rootView.findViewById(R.id.btn_doNotAccept);
		/*
		 * Bouton de connection
		 */
		loginButton = (Button) rootView.findViewById(R.id.btn_login);

		loginButton.setText(context.getString(R.string.btn_login));

		/*
		 * Gestion du texte de la politique de protection
		 * de la vie privé
		 */
		privacyProtectionText = (TextView) rootView.findViewById(R.id.txt_protection_privacy);
		/*
		 * Gestion du texte des lois
		 */
		lawsText = (TextView) rootView.findViewById(R.id.txt_laws);

		/*
		 * Gestion d'acceptation de
		 * la politique de protection de vie privé
		 */
        privacyPolicyText = (TextView) rootView
                .findViewById(R.id.txt_acceptPrivacyPolicy);
		/*
		 * Gestion d'acceptation
		 * des termes
		 * d'utilisation
		 */
		termsOfUseText = (TextView) rootView
				.findViewById(R.id.txt_acceptTermsOfUse);
		/*
		 * CheckBox de validation ou de refus
		 * de la politique de protection du vie
		 * privée
		 */
        privacyPolicyCheck = (CheckBox) rootView
                .findViewById(R.id.check_acceptPrivacyPolicy);

		/*
		 * CheckBox de validation ou de refus
		 * des termes d'utilisation
		 */
		termsOfUseCheck = (CheckBox) rootView
				.findViewById(R.id.check_acceptTermsOfUse);
		/*
		 * Modification du message
		 * d'oublie de mot de passe
		 */
		forgotPasswordText = (TextView) rootView
				.findViewById(R.id.txt_nom_motPasse_oubli);
		/*
		 * Modification du layout passoble
		 * d'oubli de mot de passe
		 */
		forgotPasswordLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_forget);

		if(!TabletDetector.getInstance().isTablet(getActivity())){
			logoImage = (ImageView) rootView
					.findViewById(R.id.txt_hermann_international);
		}


		/*
		 * Police par défaut des champs identifiant
		 * et mot de passe
		 */
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"font/Mark Simonson - Proxima Nova Light Italic.ttf");
		identifierInput.setTypeface(tf);
		passwordInput.setTypeface(tf);


		if(!CredentialStore.getInstance().getIdentifiant(getActivity().getApplicationContext()).equals("")) {
			identifierInput.setTypeface(semiboldTypeface);
			identifierInput.setText(CredentialStore.getInstance().getIdentifiant(getActivity().getApplicationContext()));

		}

		/*
		 * Ajout de description d'information des champs
		 */
		passwordInput.setHint(context.getString(R.string.hint_motDePasse));

		identifierInput.setHint(context.getString(R.string.hint_identifiant));



		acceptButton.setText(context.getString(R.string.btn_accept_login));
		declineButton.setText(context.getString(R.string.btn_dot_not_accept_login));

		getActivity()
				.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		/*
		 * Message d'oubli de mot de passe
		 */
		final SpannableString forgetPassword = new SpannableString(
				context.getString(R.string.txt_need_help_login));
		forgetPassword.setSpan(new UnderlineSpan(), 0, forgetPassword.length(),
				0);
		forgotPasswordText.setText(forgetPassword);

		/*
		 * Mise en forme du texte lié au termes d'utilisation
		 */
		final SpannableString termsOfUseMessage = new SpannableString(
				context.getString(R.string.msg_conditions_utilisation_login));
		termsOfUseMessage.setSpan(new UnderlineSpan(), 0,
				termsOfUseMessage.length(), 0);
		termsOfUseMessage.setSpan(new StyleSpan(Typeface.BOLD), 0,
				termsOfUseMessage.length(), 0);


		final String policyFormat = !(TabletDetector.getInstance()
                .isTablet(getActivity())) ? getActivity().getString(R.string.msg_politique_protection_vie_privee_login) : getActivity().getString(R.string.msg_politique_protection_vie_privee);

        /*
         * Mise en forme du texte lié à la
         * police de protection dans la vie
         * privée
         */
        final SpannableString privacyPolicyMessage = new SpannableString(
				policyFormat);
        privacyPolicyMessage.setSpan(new UnderlineSpan(), 0,
        		privacyPolicyMessage.length(), 0);
        privacyPolicyMessage.setSpan(new StyleSpan(Typeface.BOLD), 0,
        		privacyPolicyMessage.length(), 0);

		final String policyProtection;

		policyProtection = context.getString(R.string.txt_protection_privacy_link);

        final SpannableString policyProtectionMsg = new SpannableString(policyProtection);
		final int indexOfClick = policyProtection.indexOf(
				getResources().getString(R.string.txt_protection_privacy_link_click));

		policyProtectionMsg.setSpan(new UnderlineSpan(), indexOfClick,
                policyProtectionMsg.length(), 0);
		privacyProtectionText.setText(policyProtectionMsg);


		privacyProtectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				/*
				 * Récupérer la langue courante
				 * de l'application
				 */
                String currentLanguage = LanguageManager.getInstance()
                        .getCurrentLanguage(getActivity().getApplicationContext());

                String title = getActivity().getString(R.string.privacy_policy);

                String url = "https://portal.example/privacy_statement";

				/*
				 * Si l'utilisateur n'est pas connecté à internet
				 */
                if (!ConnectionManager.getInstance().isConnected(context)) {
                    // Use local
                    url = "file:///android_asset/html/privacy-policy"
                            + "-" + currentLanguage + ".html";

                }else{

					switch (currentLanguage) {
						case "en":
							break;
						case "fr":
							url = "http://www.legal.example/terms/FR/privacy-policy-fr.html";
							break;
						case "us":
							break;
						case "de":
							url = "http://www.legal.example/terms/DE/privacy-de.html";
							break;
						default:
							break;
					}
				}

				/*
				 * Afficher un message indiquant
				 * l'abandon d'utiliser le système en
				 * ligne
				 */
                if (!ConnectionManager.getInstance().isConnected(context) && (currentLanguage.equals("en") || currentLanguage.equals("us"))) {

                    DialogHelper.getInstance().showMessage(getActivity(),
                            getContext().getString(R.string.msg_noconnexion_title),
                            getContext().getString(R.string.msg_noconnexion_msg),

                            getContext().getString(R.string.ok));
                    return;

                } else {

					/*
					 * appeller la vue web
					 * qui affichera la politique de
					 * protection de la vie privée
					 */
                    Intent intent = new Intent(getActivity(),
                            InternalNavigator.class);
                    /*
                     * passer l'url à la vue web
					 *
					 */
                    intent.putExtra("url", url);
					/*
					 * ajouter le titre de la fenêtre
					 */
                    intent.putExtra("title", title);

                    startActivity(intent);

                }
            }
        });
		lawsText.setText(getActivity().getString(R.string.txt_protection_privacy));


		/*
		 * ajout de la police de
		 * protection
		 */
		/*
		 * Mise en forme du texte lié à la
		 * police de protection dans la vie
		 * privée
		 */
		privacyPolicyText.setText(privacyPolicyMessage);


		termsOfUseText.setText(termsOfUseMessage);

		/*
		 * Afficher la politique de protection
		 * de la vie privée
		 */
		privacyPolicyText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				String currentLanguage = LanguageManager.getInstance()
						.getCurrentLanguage(LoginFragment.context);

				String title = getActivity().getString(R.string.privacy_policy);
				String url = "http://www.legal.example/terms/EN-INT/privacy-policy-en-int.html";

				/*
				 * Vérifier si
				 * l'utilisateur est connecté
				 * sur internet
				 */
				if (!ConnectionManager.getInstance().isConnected(context)) {
					// Use local
					url = "file:///android_asset/html"
							+ "/privacy-policy" + "-" + currentLanguage
							+ ".html";

				}else{
					if (currentLanguage.equals("fr")) {
						url = "http://www.legal.example/terms/FR/privacy-policy-fr.html";
					}
					else if(currentLanguage.equals("en")) {
						url = "http://www.legal.example/terms/EN-INT/privacy-policy-en-int.html";
					}else if(currentLanguage.equals("us")) {
						url = "http://www.legal.example/terms/privacy-policy.html";
					}else if(currentLanguage.equals("de")) {
						url = "http://www.legal.example/terms/EN-INT/privacy-policy-en-int.html";
					}else{
						url = "";
					}

				}



				/*
				 * Launching the internal browser
				 */
				Intent intent = new Intent(getActivity(),
						InternalNavigatorLogin.class);
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.putExtra("TypeContent", "PrivacyPolicy");
				getActivity().startActivity(intent);
			}
		});
		/*
		 * Permettre de
		 * d'afficher
		 * les termes d'utilisation
		 */
		termsOfUseText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String currentLanguage = LanguageManager.getInstance()
						.getCurrentLanguage(context);

				String title = LoginFragment.this.getActivity()
						.getString(R.string.terms_of_use);
				String url = "http://www.legal.example/terms/EN-INT/terms-en-int.html";

				if(currentLanguage.equals("fr")){
					url = "http://www.legal.example/terms/FR/terms-fr.html";
				}
				else if(currentLanguage.equals("en")) {
					url = "http://www.legal.example/terms/EN-INT/terms-en-int.html";
				}else if(currentLanguage.equals("us")) {
					url = "http://www.legal.example/terms/terms.html";
				}else if(currentLanguage.equals("de")) {
					url = "http://www.legal.example/terms/EN-INT/terms-en-int.html";
				}else{
					url = "";
				}

				/*
				 * Launching the internal browser
				 */
				Intent intent = new Intent(getActivity(),
						InternalNavigatorLogin.class);
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.putExtra("TypeContent", "TermsOfUses");
				LoginFragment.this.getActivity().startActivity(intent);

			}
		});
        /*
         * Ajout de la fonction
         * de chargement de changement
         * d'état du comportement
         * de checkbox
         * (activé/désactivé) de la
         * protection de la vie privée
         */
        privacyPolicyCheck
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0,
                            boolean isChecked) {

                        if (isChecked) {

                            privacyPolicyCheck
                                    .setButtonDrawable(R.drawable.bg_checkbox_request_pass_selected_login);

                        } else {

                            privacyPolicyCheck
                                    .setButtonDrawable(R.drawable.bg_checkbox_request_pass_login);

                        }

                    }
                });
		/*
		 * Ajout de la fonction
		 * de chargement de changement
		 * d'état du comportement
		 * de checkbox
		 * (activé/désactivé) des termes
		 * d'utilisation
		 */
		termsOfUseCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
												 boolean isChecked) {

						if (isChecked) {

							termsOfUseCheck
									.setButtonDrawable(R.drawable.bg_checkbox_request_pass_selected_login);

						} else {

							termsOfUseCheck
									.setButtonDrawable(R.drawable.bg_checkbox_request_pass_login);

						}

					}
				});

		helpImage.setOnClickListener(new View.OnClickListener(){
			/**
			 * Called when a view has been clicked.
			 */
			@Override
			public void onClick(View v) {

				/*
				 * Récupérer le texte saisie dans les
				 * champs identifiant et mot de passe
				 */
				userName= identifierInput.getText()
						.toString();

				password = passwordInput.getText().toString();
				/*
				 * conserver le nom d'utilisateur
				 */
				LoginFragmentActivity.savedUserName = userName;
				/*
				 * conserver le mot de passe
				 */
				LoginFragmentActivity.savedPassword = password;


				/*
				 * conserver si la case d'acceptation de la politique
				 * de protection de la vie privée est cochée ou non
				 */
				LoginFragmentActivity.privacyPolicyAccepted = privacyPolicyCheck.isChecked();
				/*
				 * conserver si la case d'acceptation des conditions
				 * d'utilisation est cochée ou non
				 */
				LoginFragmentActivity.termsOfUseAccepted = termsOfUseCheck.isChecked();


				LoginFragmentActivity loginFragmentActivity =(LoginFragmentActivity) getActivity();

				/*
				 * Cacher la visualisation du clavier virtuel
				 * lors du basculement vers une autre fenêtre
				 */
				LoginFragmentActivity.hideKeyboard(loginFragmentActivity);

				/*
				 * naviguer vers le helpForConnectFragment
				 */
				loginFragmentActivity.replaceFragment(new HelpForConnectFragment());
			}
		});

		identifierInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {


			}

			@Override
			public void afterTextChanged(Editable editable) {

				if (editable.toString() != null && editable.toString().length() > 0) {
					identifierInput.setTypeface(semiboldTypeface);
				} else {
					Typeface tf = Typeface.createFromAsset(context.getAssets(),
							"font/Mark Simonson - Proxima Nova Light Italic.ttf");
					identifierInput.setTypeface(tf);

				}

			}
		});
		passwordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {


			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.toString() != null && editable.toString().length() > 0) {

					Typeface tf = Typeface.createFromAsset(context.getAssets(),
							"font/Mark Simonson - Proxima Nova Semibold.ttf");
					passwordInput.setTypeface(tf);

				} else {

					Typeface tf = Typeface.createFromAsset(context.getAssets(),
							"font/Mark Simonson - Proxima Nova Light Italic.ttf");
					passwordInput.setTypeface(tf);


				}
			}
		});


		identifierInput.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				identifierInput.requestLayout();

				getActivity()
						.getWindow()
						.setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);

				return false;
			}
		});

		passwordInput.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				passwordInput.requestLayout();

				/*
				 * Effectuer la sélection depuis le début de l'identifiant
				 * du premier caractère
				 */
				identifierInput.setSelection(0);
				getActivity()
						.getWindow()
						.setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);

				return false;
			}
		});

		/*
		 * Récupérer le nom d'utilisateur saisie auparavavant
		 * si le protocole de connection a été cancélé au préalable
		 */
		if (LoginFragmentActivity.savedPassword != null
				&& LoginFragmentActivity.savedUserName != null) {
			identifierInput
					.setText(LoginFragmentActivity.savedUserName);
			passwordInput
					.setText(LoginFragmentActivity.savedPassword);
		}
		/*
		 * Mise à jour l'état d'acceptation
		 * de la politique de protection de la vie privée
		 */
		if (LoginFragmentActivity.privacyPolicyAccepted)
		{
			privacyPolicyCheck.setChecked(true);
			privacyPolicyCheck
					.setButtonDrawable(R.drawable.bg_checkbox_request_pass_selected_login);
		}

		/*
		 * Mise à jour l'état d'acceptation
		 * des termes d'utilisation
		 */
		if (LoginFragmentActivity.termsOfUseAccepted)
		{
			termsOfUseCheck.setChecked(true);
			termsOfUseCheck
					.setButtonDrawable(R.drawable.bg_checkbox_request_pass_selected_login);
		}


		acceptButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				/*
				 * Récupérer le texte saisie dans les
				 * champs identifiant et mot de passe
				 */
				userName= identifierInput.getText()
						.toString();

				password = passwordInput.getText().toString();

				if (password.equals("") && !userName.equals("")) {
					DialogHelper.getInstance().showMessage(getActivity(),
							null, context.getString(R.string.msg_emptypassword),
							context.getString(R.string.ok));
					return;
				}else if (userName.equals("")) {

					DialogHelper.getInstance().showMessage(getActivity(),
							null, context.getString(R.string.msg_emptyname),
							context.getString(R.string.ok));
					return;
				}
				else if (!password.equals("") && !userName.equals("")
						&& !privacyPolicyCheck.isChecked()) {

					DialogHelper.getInstance().showMessage(getActivity(),
							null,
							context.getString(R.string.msg_accept_privacy_policy),
							context.getString(R.string.ok));

					privacyPolicyCheck
							.setButtonDrawable(R.drawable.bg_checkbox_request_pass_red_login);
					return;
				}
				else if (!password.equals("") && !userName.equals("")
						&& !termsOfUseCheck.isChecked()) {

					DialogHelper.getInstance().showMessage(getActivity(),
							null,
							context.getString(R.string.msg_accept_terms_of_uses),
							context.getString(R.string.ok));

					termsOfUseCheck
							.setButtonDrawable(R.drawable.bg_checkbox_request_pass_red_login);
					return;
				}

				if(!password.equals("") && !userName.equals("")){

					/*
					 * conserver le nom d'utilisateur
					 */
					LoginFragmentActivity.savedUserName = userName;
					/*
					 * conserver le mot de passe
					 */
					LoginFragmentActivity.savedPassword = password;


					/*
					 * conserver si la case d'acceptation de la politique
					 * de protection de la vie privée est cochée ou non
					 */
					LoginFragmentActivity.privacyPolicyAccepted = privacyPolicyCheck.isChecked();
					/*
					 * conserver si la case d'acceptation des conditions
					 * d'utilisation est cochée ou non
					 */
					LoginFragmentActivity.termsOfUseAccepted = termsOfUseCheck.isChecked();


					LoginFragmentActivity loginFragmentActivity =(LoginFragmentActivity) getActivity();

					/*
					 * Cacher la visualisation du clavier virtuel
					 * lors du basculement vers une autre fenêtre
					 */
					LoginFragmentActivity.hideKeyboard(loginFragmentActivity);

					/*
					 * naviguer vers l'acceptation de
					 * la police de protection de la vie privé
					 */
					loginFragmentActivity.replaceFragment(new AcceptConnectFragment());
					return;
				}


			}
		});

		declineButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				/*
				 * Mise à jour de l'état de la police
				 * de protection de la vie privé
				 * et des termes d'utilisation
				 */
				privacyPolicyCheck
						.setChecked(false);
				termsOfUseCheck
						.setChecked(false);

				privacyPolicyCheck
						.setButtonDrawable(R.drawable.bg_checkbox_request_pass_login);

				termsOfUseCheck
						.setButtonDrawable(R.drawable.bg_checkbox_request_pass_login);

				/*
				 * reinitialiser les champs identifiant et mot de passe
				 */
				identifierInput.setText("");
				passwordInput.setText("");

				LoginFragmentActivity.savedUserName = null;

				LoginFragmentActivity.savedPassword = null;
				LoginFragmentActivity.privacyPolicyAccepted = false;
				LoginFragmentActivity.termsOfUseAccepted = false;
				try {
					LoginFragmentActivity loginFragmentActivity =(LoginFragmentActivity) getActivity();
					LoginFragmentActivity.hideKeyboard(loginFragmentActivity);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});


		loginButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				/*
				 * Récupérer le texte saisie dans les
				 * champs identifiant et mot de passe
				 */
				userName= identifierInput.getText()
						.toString();

				password = passwordInput.getText().toString();

				if (password.equals("") && !userName.equals("")) {
					DialogHelper.getInstance().showMessage(getActivity(),
							null, context.getString(R.string.msg_emptypassword),
							context.getString(R.string.ok));
					return;
				}else if (userName.equals("")) {

					DialogHelper.getInstance().showMessage(getActivity(),
							null, context.getString(R.string.msg_emptyname),
							context.getString(R.string.ok));
					return;
				}


				if(!password.equals("") && !userName.equals("")){

					/*
					 * conserver le nom d'utilisateur
					 */
					LoginFragmentActivity.savedUserName = userName;
					/*
					 * conserver le mot de passe
					 */
					LoginFragmentActivity.savedPassword = password;

					loadingDialog = ProgressOverlayDialog.showProgress(
							getActivity(), null, false, null);

					/*
					 * Tester si la connection à été effuctuée avec
					 * succès
					 */
					LoginNetwork.getInstance().loginWithDialog(
							((LoginFragmentActivity) getActivity()),
							userName, password,loadingDialog,
							new LoginNetwork.LoginInterface() {

								@Override
								public void onSuccess() {
									CredentialStore.getInstance().setConnected(
											context,true);
									CredentialStore.getInstance().saveIdentifiant(
											context, userName);
									CredentialStore.getInstance().savePassword(
											context, password);

									userEntries = new ArrayList<>();
									userEntries.add(
											0,
											new PushAdditionalParam(
													"HBDIuserLogin",
													CredentialStore.getInstance().getIdentifiant(context)));
									CLMainCoreLManager.saveParamAdditionnels(
											userEntries, context);
									CLMainCoreLManager.getInstance().synchronize(
											context);
									/*
									 * Supprimer les attributs précedent de la
									 * connection
									 */
									LoginFragmentActivity.savedUserName = null;
									LoginFragmentActivity.savedPassword = null;
									LoginFragmentActivity.privacyPolicyAccepted = false;
									LoginFragmentActivity.termsOfUseAccepted = false;
									// A screen that the user left before the reply has no activity to move on.
									if (getActivity() == null) return;

									/*
									 * Vérifier si le profil est verrouillé
									 * (valeur différente de 0) hors source "htms"
									 */
									if (!ResultsManager.getInstance().profile.getLocked().equals("0")
											&& !ResultsManager.getInstance().profile.getServer_source().equals("htms")) {
										/*
										 * basculer vers le déverrouillage
										 */
										((LoginFragmentActivity) getActivity()).replaceFragment(new UnlockFragment());
									} else {
										((LoginFragmentActivity) getActivity()).replaceFragment(new WelcomeFragment());
									}

								}

							});

				}


			}
		});


		forgotPasswordLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				/*
				 * Récupérer le texte saisie dans les
				 * champs identifiant et mot de passe
				 */
				userName= identifierInput.getText()
						.toString();

				password = passwordInput.getText().toString();
				/*
				 * conserver le nom d'utilisateur
				 */
				LoginFragmentActivity.savedUserName = userName;
				/*
				 * conserver le mot de passe
				 */
				LoginFragmentActivity.savedPassword = password;


				/*
				 * conserver si la case d'acceptation de la politique
				 * de protection de la vie privée est cochée ou non
				 */
				LoginFragmentActivity.privacyPolicyAccepted = privacyPolicyCheck.isChecked();
				/*
				 * conserver si la case d'acceptation des conditions
				 * d'utilisation est cochée ou non
				 */
				LoginFragmentActivity.termsOfUseAccepted = termsOfUseCheck.isChecked();


				LoginFragmentActivity loginFragmentActivity =(LoginFragmentActivity) getActivity();

				/*
				 * Cacher la visualisation du clavier virtuel
				 * lors du basculement vers une autre fenêtre
				 */
				LoginFragmentActivity.hideKeyboard(loginFragmentActivity);

				/*
				 * naviguer vers le helpForConnectFragment
				 */
				loginFragmentActivity.replaceFragment(new HelpForConnectFragment());
			}
		});

		/*
		 * Activation de la gestion
		 * du clavier virtuel
		 */
		final LoginFragmentActivity activity = (LoginFragmentActivity) getActivity();
		final RelativeLayout containerParentView = (RelativeLayout) rootView
				.findViewById(R.id.loginFragmentActivityParentViewContainer);
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		softKeyboard = new SoftKeyboard(containerParentView,
				inputMethodManager);
		softKeyboard
				.setSoftKeyboardChanged(new SoftKeyboard.SoftKeyboardChanged() {

					@Override
					public void onSoftKeyboardShow() {

						try {

							if(!TabletDetector.getInstance().isTablet(getActivity())){
								loginActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										logoImage.setVisibility(View.GONE);
									}
								});

							}

						} catch (Exception e) {

							e.printStackTrace();
						}
					}

					@Override
					public void onSoftKeyboardHide() {
						try {
							if(!TabletDetector.getInstance().isTablet(getActivity())){
								loginActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										logoImage.setVisibility(View.VISIBLE);
									}
								});

							}

						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				});

		return rootView;
	}
	/**
	 * Méthode appelée
	 * lors de la destruction de loginFragment
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		softKeyboard.destroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

	}

}
